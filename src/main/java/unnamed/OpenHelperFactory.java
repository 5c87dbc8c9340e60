/*
 * One method that builds an OpenHelper from options.
 */
package unnamed;

/** Makes an open helper from its options. */
public interface OpenHelperFactory {
    OpenHelper createWorker(NoticeOptions options);
}
