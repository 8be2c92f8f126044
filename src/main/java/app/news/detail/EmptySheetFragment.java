/*
 * Declares a bottom sheet dialog fragment that adds nothing to its superclass.
 */
package app.news.detail;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class EmptySheetFragment extends BottomSheetDialogFragment {
}
