/*
 * A RecyclerView adapter base that holds a list of models and asks subclasses to build a CellView
 * for each view type. It binds every model by reflection: bindCellView calls the @ModelBinder
 * method found on the cell's class or its superclasses. Binding failures go to the static
 * exceptionLogger, shared by all adapters, when one is set; otherwise they are rethrown.
 */
package ro.garlanix.declarativeadapterkt;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import ro.garlanix.declarativeadapterkt.model.ModelBinder;
import ro.garlanix.declarativeadapterkt.view.CellView;

public abstract class BaseDeclarativeAdapter<MODEL> extends RecyclerView.Adapter<BaseDeclarativeAdapter.CellViewHolder> {

    /**
     * Set through DeclarativeAdapter.setExceptionLogger. While it is null, binding failures are
     * thrown.
     */
    static DeclarativeAdapter.ExceptionLogger exceptionLogger;

    private List<MODEL> items = new ArrayList<>();

    public List<MODEL> getItems() {
        return items;
    }

    public void setItems(List<MODEL> items) {
        // The list is kept by reference and not copied. Later edits made directly to it need their
        // own notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected abstract CellView<?> createCellView(Context context, int viewType);

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CellView<?> cellView = createCellView(parent.getContext(), viewType);
        // Every cell fills the list's width and wraps its content's height.
        cellView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CellViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        bindCellView((CellView<?>) holder.itemView, items.get(position));
    }

    @SuppressWarnings("unchecked")
    protected static void bindCellView(CellView<?> cellView, Object model) {
        try {
            // The walk goes from the concrete class up to Object, and the first annotated method
            // found is invoked. Within one class, getDeclaredMethods has no fixed order, so with
            // two annotated methods either may run.
            for (Class<?> type = cellView.getClass(); type != null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(ModelBinder.class)) {
                        // This lets a private binder method be invoked.
                        method.setAccessible(true);
                        method.invoke(cellView, model);
                        return;
                    }
                }
            }
            // This throw sits inside the try, so a missing binder also reaches the logger when one
            // is set.
            throw new IllegalStateException(cellView.getClass().getName() + " has no @ModelBinder method");
        } catch (Throwable ex) {
            // Unwraps the reflective wrapper, so the logger or the caller sees the binder's own
            // exception.
            Throwable cause = ex instanceof InvocationTargetException ? ex.getCause() : ex;
            if (exceptionLogger == null) {
                // Runtime exceptions are rethrown unchanged. Checked exceptions and errors are
                // wrapped in a RuntimeException.
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            }
            exceptionLogger.log((CellView<Object>) cellView, model, cause);
        }
    }

    public static class CellViewHolder extends RecyclerView.ViewHolder {
        public CellViewHolder(CellView<?> cellView) {
            super(cellView);
        }
    }
}
