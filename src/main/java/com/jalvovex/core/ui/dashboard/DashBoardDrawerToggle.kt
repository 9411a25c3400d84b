package com.jalvovex.core.ui.dashboard

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.jalvovex.core.R

class DashBoardDrawerToggle(
    private val board: DashBoard, drawer: DrawerLayout, toolbar: Toolbar?
) : ActionBarDrawerToggle(
    board, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
) {
    /**
     * Called when a drawer has settled in a completely open state.
     * The drawer is interactive at this point.
     *
     * @param drawerView Drawer view that is now open
     */
    override fun onDrawerOpened(drawerView: View) {
        // The super call stays first so the toggle's own open-state handling runs before the board
        // reacts.
        super.onDrawerOpened(drawerView)
        board.viewModel.setCountTimerMessageReminderNotification(board.applicationContext)
        // The sheet is dismissed only when it is showing, so an already hidden sheet is left
        // alone.
        if (board.bottomSheetLayout.isSheetShowing()) board.bottomSheetLayout.dismissSheet()
    }

}
