package unnamed

/**
 * Local for an optional [ColorPaletteValue], null by default.
 */
val ColorPalette = modifierLocalOf<ColorPaletteValue?> { null }
