// Stand-in for ActivityResultEventBus's FunctionalInterfaces: callbacks Java and Kotlin callers both can pass.
package ro.garlanix.activityresulteventbus;

public final class FunctionalInterfaces {
    private FunctionalInterfaces() {
    }

    public interface Consumer<T> {
        void accept(T value);
    }
}
