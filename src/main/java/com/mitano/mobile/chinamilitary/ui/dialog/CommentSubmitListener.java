package com.mitano.mobile.chinamilitary.ui.dialog;

/** Receives the text written in the comment dialog. */
public interface CommentSubmitListener {
    void submitComment(String content);
}
