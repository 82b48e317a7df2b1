package unnamed

/** The object FontUtils holds as its viewFinder; views are looked up through androidx.viewbinding.ViewBindings. */
object ViewBindings
