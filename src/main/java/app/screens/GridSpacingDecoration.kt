/*
 * Gives grid items spacing so that the outer edges and the gaps between columns come out equal.
 * The column from the GridLayoutManager's span lookup decides each item's left and right share;
 * items rejected by shouldAddDividers get zero offsets.
 */
package app.screens

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

// constructor
class GridSpacingDecoration (
    private val spanCount: Int,
    private val spacing: Float,
    private val shouldAddDividers: (position:Int)->Boolean
        ) : RecyclerView.ItemDecoration() {

    private val paddedSpan = spanCount+1f
    /**
     * spanRatio is each item's combined left+right share: spanCount+1 equal gaps are spread over
     * spanCount columns.
     */
    private val spanRatio = paddedSpan/spanCount

    // padding for all items
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var position = parent.getChildAdapterPosition(view)    // item position
        // When the adapter position is negative, the layout position is used instead; if both are
        // negative, the base class sets the offsets.
        if(position < 0){
            position = parent.getChildLayoutPosition(view)
            if(position < 0){
                super.getItemOffsets(outRect, view, parent, state)
                return
            }
        }
        val column = (parent.layoutManager as GridLayoutManager).spanSizeLookup.getSpanIndex(
            position, spanCount)

        outRect.set(0, 0, 0, 0) // reset padding

        if (!shouldAddDividers(position))return

        // With spanCount 3 (ratio 4/3), columns 0, 1 and 2 get left/right shares of 1/0.33,
        // 0.67/0.67 and 0.33/1, so the edges and the inner gaps each total one spacing.
        var left = 1f
        var right = spanRatio-1f

        // shift the left/right share of the spacing column by column
        for( i in 1..column ){
            left = 1-right
            right = spanRatio-left
        }

        // add horizontal spacing between two columns

        outRect.left = (spacing*left).roundToInt()
        outRect.right = (spacing*right).roundToInt()
        outRect.top = (spacing/2).roundToInt()
        outRect.bottom = (spacing/2).roundToInt()
    }
}
