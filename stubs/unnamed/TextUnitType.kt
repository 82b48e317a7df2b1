// Stand-in for Compose's TextUnitType: the tag that TextUnit compares.
package unnamed

class TextUnitType(val tag: Long)
