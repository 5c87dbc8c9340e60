package unnamed

/** Shows a failed request's error on the fragment's screen. */
fun showFailure(fragment: BaseFragment, error: Throwable) {
    ContentType.showError(fragment, error)
}
