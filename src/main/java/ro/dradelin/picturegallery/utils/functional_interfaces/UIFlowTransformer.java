/*
 * Generic callback given a model and a Runnable for reporting completion.
 */
package ro.dradelin.picturegallery.utils.functional_interfaces;

@FunctionalInterface
public interface UIFlowTransformer<MODEL> {
    void transform(MODEL viewComponentModel, Runnable onComplete);
}
