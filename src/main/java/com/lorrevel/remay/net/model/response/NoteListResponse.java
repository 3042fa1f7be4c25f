/*
 * Response type that adds a list of NoteModel entries to BaseResponse.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class NoteListResponse extends BaseResponse {
    public List<NoteModel> list;
}
