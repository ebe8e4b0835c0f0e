/*
 * Produces a value on demand, and creating it may throw any checked exception.
 */
package ro.dradelin.secrets;

public interface Factory<R> {
    R create() throws Exception;
}
