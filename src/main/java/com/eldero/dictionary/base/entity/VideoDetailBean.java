/*
 * Holds a course name, a description and a list of VideoListBean entries. Each entry carries
 * strings for a video's uuid, name, vid, live file, a paper uuid and the last play time. Every
 * value, including the last play time, is a String, so any numeric or time use needs parsing by
 * the caller. The nested class is static, so its entries can be built without a VideoDetailBean
 * instance.
 */
package com.eldero.dictionary.base.entity;

import java.util.List;

public class VideoDetailBean {


    /**
     * course_name : String, 课程名称
     * description : String, 课程描述
     * video_list : [{}],  视频信息列表
     */

    private String course_name;
    private String description;
    /**
     * The getter returns this list itself rather than a copy, so changes made through it alter the
     * bean; it is null until set.
     */
    private List<VideoListBean> video_list;

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<VideoListBean> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<VideoListBean> video_list) {
        this.video_list = video_list;
    }

    /**
     * Plain holder with no constructor logic, so every field starts null and is filled only
     * through its setter.
     */
    public static class VideoListBean {
        /**
         * last_play_time :  String 上次观看到的时间点
         * video_uuid : video_uuid
         * paper_uuid : paper_uuid
         * video_name : String video_name
         * vid : String, 视频ID
         * live_file : live_file
         */
        private String last_play_time;
        /**
         * video_uuid and paper_uuid are separate strings, and nothing here checks that they refer
         * to each other.
         */
        private String video_uuid;
        private String paper_uuid;
        private String video_name;
        private String vid;
        private String live_file;

        public String getLast_play_time() {
            return last_play_time;
        }

        public void setLast_play_time(String last_play_time) {
            this.last_play_time = last_play_time;
        }

        public String getVideo_uuid() {
            return video_uuid;
        }

        public void setVideo_uuid(String video_uuid) {
            this.video_uuid = video_uuid;
        }

        public String getPaper_uuid() {
            return paper_uuid;
        }

        public void setPaper_uuid(String paper_uuid) {
            this.paper_uuid = paper_uuid;
        }

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getLive_file() {
            return live_file;
        }

        public void setLive_file(String live_file) {
            this.live_file = live_file;
        }
    }
}
