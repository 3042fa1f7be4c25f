package com.lorrevel.remay.net.model.transmit;

import java.util.ArrayList;
import java.util.List;

/**
 * A note being edited, built by Notedetail.getNoteData and kept in memory by NoteReleaseFragment.
 */
public class NoteData {
    public List<Notedetail> list = new ArrayList<>();

    public NoteData() {
    }
}
