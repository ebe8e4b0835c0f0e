/*
 * The adapter serves lists whose items all use one cell type. The single factory ignores viewType
 * and builds every cell, which the base class then binds by reflection.
 */
package ro.garlanix.declarativeadapterkt;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import ro.garlanix.declarativeadapterkt.view.CellView;

public class SimpleDeclarativeAdapter<MODEL> extends BaseDeclarativeAdapter<MODEL> {

    private final Function1<Context, ? extends CellView<MODEL>> cellViewFactory;

    public SimpleDeclarativeAdapter(Function1<Context, ? extends CellView<MODEL>> cellViewFactory) {
        this.cellViewFactory = cellViewFactory;
    }

    @Override
    protected CellView<?> createCellView(Context context, int viewType) {
        return cellViewFactory.invoke(context);
    }
}
