package app.resources

/**
 * The app-wide helper that the graph hands to MainActivity and the game screen (AppComponent
 * index 22, built as fileutils.DefaultImpl). Its members come with the screens that call them.
 */
interface ResourceHelper
