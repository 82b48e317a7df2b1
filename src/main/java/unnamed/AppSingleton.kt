package unnamed

/** The app-wide state the screens share through BaseActivity.appSingleton. */
object AppSingleton
