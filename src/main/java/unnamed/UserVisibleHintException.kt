package unnamed

import androidx.fragment.app.Fragment

/**
 * Reported when the user visible hint of a fragment is set.
 */
class UserVisibleHintException(
    fragment: Fragment,
    isVisibleToUser: Boolean
) : FragmentViolation(
    fragment,
    "Attempting to set user visible hint to $isVisibleToUser for fragment $fragment"
)
