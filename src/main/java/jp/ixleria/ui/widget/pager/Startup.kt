package jp.ixleria.ui.widget.pager

public interface Startup {

	public companion object {
		/**
		 * Evaluated once, when the companion is first initialised, and always true.
		 */
		public val begin: Boolean = begin()

		// Touches Singleton so that it is initialised together with the interface.
		private fun begin(): Boolean {
			val singleton = Singleton
			return true
		}

		private object Singleton
	}
}
