/*
 * Dismisses, cancels and clears the fragment's result dialog, releases and clears its player, then
 * calls maybeShowRateDialog.
 */
package unnamed

class DialogDismisser(
    private val owner: TranslatorFragment
) : Function0<Unit> {

    override fun invoke() {
        owner.resultDialog?.dismiss()
        owner.resultDialog?.cancel()
        owner.resultDialog = null

        owner.player?.release()
        owner.player = null

        owner.maybeShowRateDialog()
    }
}
