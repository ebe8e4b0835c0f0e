package ro.dradelin.easyback;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Use this as an argument in a method annotated with {@link BackPressInterceptor}, then
 * call {@link BackPressInterceptorChain#proceedToNextInterceptor()}
 * from within your method to continue the callback chain. See doc of {@link BackPressInterceptor}
 * for more info.
 */

public class BackPressInterceptorChain {
    /**
     * Consumed as the chain runs. Each step removes the head, so a method runs at most once per
     * chain.
     */
    private final Queue<Easyback.Consumer<BackPressInterceptorChain>> methods;

    BackPressInterceptorChain(LinkedList<Easyback.Consumer<BackPressInterceptorChain>> methods) {
        this.methods = methods;
    }

    /**
     * Does nothing when empty. An interceptor that never calls this ends the chain, and the
     * activity is not finished.
     */
    public void proceedToNextInterceptor() {
        if (!methods.isEmpty())
            methods.remove().call(this);
    }

    /**
     * Drops all remaining steps, so later proceed calls do nothing.
     */
    public void stop() {
        methods.clear();
    }
}
