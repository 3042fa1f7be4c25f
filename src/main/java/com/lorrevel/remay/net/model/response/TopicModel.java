/*
 * Describes one topic by id, name, cover image, hot flag, creation time and status, with the last
 * four read as integers.
 */
package com.lorrevel.remay.net.model.response;

public class TopicModel {
    /**
     * topic_id : 1
     * topic_name :
     * topic_cover :
     * is_hot :
     * create_time :
     * status :
     */
    public int topic_id;
    public String topic_name;
    public String topic_cover;
    public int is_hot;
    public int create_time;
    public int status;

}
