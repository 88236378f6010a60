package com.eldero.dictionary.base.entity;

/**
 * Reply entity of the video list; this module reads none of its fields.
 */
public class VideoListBean {
}
