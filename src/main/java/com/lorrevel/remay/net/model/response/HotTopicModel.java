/*
 * One topic's id, name and cover, plus a boolean isCheck that defaults to false.
 */
package com.lorrevel.remay.net.model.response;

public class HotTopicModel {
    public int topic_id; //话题ID
    public String topic_name; //话题名称
    public String topic_cover; //话题封面

    public boolean isCheck;
}
