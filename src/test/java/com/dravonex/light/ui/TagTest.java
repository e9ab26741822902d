/*
 * Manages focus tags from the timer. A tag is added through AddTagDialog, picked and returned to
 * PomodoroActivity as an activity result, then renamed and deleted in TagEditActivity, with each
 * change checked in FocusModel. A second test recreates the screen while the add sheet is open.
 */
package com.dravonex.light.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravonex.light.AppFixture;
import com.dravonex.light.R;
import com.dravonex.light.data.FocusModel;
import com.dravonex.light.progressview.PomodoroActivity;
import com.dravonex.light.widget.CommonTopBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TagTest extends AppFixture {

    @Test
    public void aTagIsAddedPickedForTheTimerRenamedAndDeleted() {
        PomodoroActivity timer = Robolectric.setupActivity(PomodoroActivity.class);
        timer.findViewById(R.id.tv_tag).performClick();
        // The request is peeked, not consumed, so openStarted can still take it, and it is kept to
        // route the result back.
        Intent request = shadowOf(timer).peekNextStartedActivityForResult().intent;
        TagManagerActivity tags = openStarted(TagManagerActivity.class);
        ((CommonTopBar) tags.findViewById(R.id.commontopbar)).getmRightTv().performClick();
        // Idling attaches the sheet fragment under tag "tag" before its view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((AddTagDialog) tags.getSupportFragmentManager().findFragmentByTag("tag")).requireView();
        ((EditText) dialog.findViewById(R.id.et_add_tag)).setText("写作");
        dialog.findViewById(R.id.tv_positiive).performClick();

        tapRow(tags.findViewById(R.id.listview), "写作");
        assertTrue(tags.isFinishing());
        // Robolectric does not deliver results by itself, so the tag screen's result intent is
        // handed to the timer by hand.
        shadowOf(timer).receiveResult(request, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        assertEquals("写作", ((TextView) timer.findViewById(R.id.tv_tag)).getText().toString());

        tags = Robolectric.setupActivity(TagManagerActivity.class);
        // The newly built list is expected to show the tv_before marker on row 1.
        View row = ((RecyclerView) tags.findViewById(R.id.listview)).getChildAt(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_before).getVisibility());
        row.performLongClick();
        TagEditActivity edit = openStarted(TagEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_tag_name)).setText("阅读");
        edit.findViewById(R.id.btnSave).performClick();
        // The tag list is reloaded before reading, so the check sees what the edit screen stored.
        FocusModel.Companion.get().loadTag();
        assertEquals("阅读", FocusModel.Companion.get().getTagList().get(0).getName());

        // The edit screen is opened directly with the renamed tag, which is now the first in the
        // list.
        TagEditActivity.Companion.start(tags, FocusModel.Companion.get().getTagList().get(0));
        openStarted(TagEditActivity.class).findViewById(R.id.btnDelete).performClick();
        FocusModel.Companion.get().loadTag();
        assertTrue(FocusModel.Companion.get().getTagList().isEmpty());
    }

    @Test
    public void turningTheScreenWithTheAddTagSheetOpenClosesTheSheet() {
        ActivityController<TagManagerActivity> tags = Robolectric.buildActivity(TagManagerActivity.class).setup();
        ((CommonTopBar) tags.get().findViewById(R.id.commontopbar)).getmRightTv().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating is a configuration change; afterwards no fragment under "tag" may exist.
        tags.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tags.get().getSupportFragmentManager().findFragmentByTag("tag"));
    }
}
