package logging.config

/** Source of a named [LogConfiguration]. */
interface LogConfigSource {
    /**
     * Name under which this source's configuration is known.
     */
    val name: String

    val configuration: LogConfiguration
}
