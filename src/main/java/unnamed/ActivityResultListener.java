/*
 * Callback interface with one method that receives an untyped result.
 */
package unnamed;

/** Gets the result of an activity-result request (the role of ActivityResultCallback). */
public interface ActivityResultListener {
    void onResult(Object result);
}
