/*
 * Holds one shared value that LocalValues.createStatic builds from NullProvider.
 */
package unnamed

object SharedDefaults {
  @JvmField
  val sharedValue = LocalValues.createStatic(NullProvider)
}
