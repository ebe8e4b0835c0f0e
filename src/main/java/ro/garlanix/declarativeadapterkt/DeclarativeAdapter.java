/*
 * The adapter picks a cell for each item by its runtime class. whenInstanceOf appends a model
 * class and its cell factory at the same index. That index is the view type that getItemViewType
 * returns and that createCellView uses to pick the factory.
 */
package ro.garlanix.declarativeadapterkt;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import ro.garlanix.declarativeadapterkt.view.CellView;

public class DeclarativeAdapter extends BaseDeclarativeAdapter<Object> {

    public interface ExceptionLogger {
        <MODEL> void log(CellView<MODEL> cellView, MODEL model, Throwable ex);
    }

    /**
     * Parallel to cellViewFactories. Both lists grow only in whenInstanceOf, so their indexes stay
     * paired.
     */
    private final List<Class<?>> modelClasses = new ArrayList<>();
    private final List<Function1<Context, ? extends CellView<?>>> cellViewFactories = new ArrayList<>();

    public static void setExceptionLogger(ExceptionLogger exceptionLogger) {
        BaseDeclarativeAdapter.exceptionLogger = exceptionLogger;
    }

    public <MODEL> DeclarativeAdapter whenInstanceOf(Class<MODEL> modelClass, Function1<Context, ? extends CellView<MODEL>> cellViewFactory) {
        modelClasses.add(modelClass);
        cellViewFactories.add(cellViewFactory);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItems().get(position);
        // The first match wins, so subclasses must be registered before their superclasses. For
        // example, with Object registered first, every item gets view type 0.
        for (int viewType = 0; viewType < modelClasses.size(); viewType++) {
            if (modelClasses.get(viewType).isInstance(item)) {
                return viewType;
            }
        }
        // A null item or an unregistered class ends here.
        throw new IllegalArgumentException("No cell view for " + item.getClass().getName());
    }

    @Override
    protected CellView<?> createCellView(Context context, int viewType) {
        return cellViewFactories.get(viewType).invoke(context);
    }
}
