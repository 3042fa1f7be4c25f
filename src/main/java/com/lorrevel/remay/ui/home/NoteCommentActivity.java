/*
 * Posts a comment on a note, using the text typed in the hosted NoteCommentFragment. The send menu
 * item checks the text length and builds the request, adding to_id from the intent when the
 * boolean "type" extra is true. sendComment shows a loading view; on success the activity returns
 * RESULT_OK and closes.
 */
package com.lorrevel.remay.ui.home;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.CommentRevertRequest;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;
import com.lorrevel.remay.util.ToastUtils;

public class NoteCommentActivity extends BaseSimpleActivity {

    /**
     * Kept so the send action can read the comment text and drive the loading view.
     */
    private NoteCommentFragment fragment;
    private int to_id;
    private boolean type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        // Both extras are read once here, while note_id is read from the intent at send time;
        // missing extras give 0 and false.
        to_id = getIntent().getIntExtra("to_id", 0);
        type = getIntent().getBooleanExtra("type", false);
        fragment = new NoteCommentFragment();
        setFragment(fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_comment_text, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.send:
                int note_id = getIntent().getIntExtra("note_id", 0);
                String content = fragment.mCommentText.getText().toString();

                // Accepted text is 1 to 500 chars as counted by String.length; text of only
                // whitespace passes the empty check.
                if (content.length() == 0) {
                    ToastUtils.show(this, "说些什么吧！");
                } else if (content.length() > 500) {
                    ToastUtils.show(this, "评论内容不超过500字");
                } else {
                    // a reply to another comment also carries its target id
                    if (type) {
                        CommentRevertRequest request = new CommentRevertRequest(note_id, content);
                        request.to_id = to_id;
                        sendComment(request);
                    } else {
                        CommentRevertRequest request = new CommentRevertRequest(note_id, content);
                        sendComment(request);
                    }
                }
                break;
        }
        // The base handler runs for every item, send included, after the comment is handled.
        return super.onOptionsItemSelected(item);
    }

    private void sendComment(CommentRevertRequest request) {
        fragment.showLoading("发布中...");
        ShareNetManager.Instance.CommentRevert(request, new CallBack<BaseResponse>(this) {
            @Override
            protected void onSuccess(BaseResponse result) {
                fragment.hideLoading();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onFailure(int code) {
                // On failure the screen stays open with the typed text, so the user can send
                // again.
                fragment.hideLoading();
            }
        });
    }

}
