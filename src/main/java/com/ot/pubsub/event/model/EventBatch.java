/*
 * Holds a list of event records with an int type, a list of Long ids and a boolean flag; the
 * constructor stores the given references.
 */
package com.ot.pubsub.event.model;

import java.util.ArrayList;

public class EventBatch {

    public ArrayList<com.ot.pubsub.data.EventRecord> records;

    public int type;

    public ArrayList<Long> ids;

    public boolean flag;

    public EventBatch(ArrayList<com.ot.pubsub.data.EventRecord> list, int type, ArrayList<Long> ids, boolean flag) {
        this.records = list;
        this.type = type;
        this.ids = ids;
        this.flag = flag;
    }
}
