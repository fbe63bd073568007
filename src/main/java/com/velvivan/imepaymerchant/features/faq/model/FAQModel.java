package com.velvivan.imepaymerchant.features.faq.model;

/**
 * One FAQ entry: a question title and its answer, both taken from string resources.
 */
public class FAQModel {

    private String faqTitle;
    private String faqAnswer;

    public FAQModel(String faqTitle, String faqAnswer) {
        this.faqTitle = faqTitle;
        this.faqAnswer = faqAnswer;
    }

    public String getFaqTitle() {
        return faqTitle;
    }

    public String getFaqAnswer() {
        return faqAnswer;
    }
}
