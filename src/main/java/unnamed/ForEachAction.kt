package unnamed

public class ForEachAction(public val target: Dispatcher, public val items: ItemList<Any>) : Function0<Unit>
{

	public override fun invoke()
	{
		// The item count is read once, before iterating
		val count = items.size
		// Items appended during dispatch are not visited in this pass.
		for (i in 0 until count)
			target.dispatch(items.get(i))
	}
}
