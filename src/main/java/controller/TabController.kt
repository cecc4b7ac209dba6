package controller

/** The tab preview's commands to the browser. */
interface TabController {
    fun togglePrivateTab()

    fun openNewTab()
}
