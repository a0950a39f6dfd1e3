/*
 * A title and content pair shown as one FAQ entry.
 */
package com.belbeza.picture.model.entity;

public class Question {
    public String title;
    public String content;
}
