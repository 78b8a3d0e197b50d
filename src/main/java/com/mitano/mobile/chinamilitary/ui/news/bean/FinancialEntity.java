/*
 * Groups the financial parts of a news response, the index block plus the banner and flash news
 * lists, by reusing the nested types declared in NewsEntity.DataBean instead of defining its own.
 */
package com.mitano.mobile.chinamilitary.ui.news.bean;

import java.util.List;

public class FinancialEntity
{
    /**
     * Shares its type with NewsEntity.DataBean, so a change to that nested class changes what this
     * field holds.
     */
    private NewsEntity.DataBean.FinancialIndexBean financialIndex;
    /**
     * Lists read null until set; an empty list and an absent one are different states to callers.
     */
    private List<NewsEntity.DataBean.FinancialBannerNewsBean> financial_banner_news;
    private List<NewsEntity.DataBean.FinancialFlashNewsBean> financial_flash_news;

    public NewsEntity.DataBean.FinancialIndexBean getFinancialIndex()
    {
        return financialIndex;
    }

    public void setFinancialIndex(NewsEntity.DataBean.FinancialIndexBean financialIndex)
    {
        this.financialIndex = financialIndex;
    }

    public List<NewsEntity.DataBean.FinancialBannerNewsBean> getFinancial_banner_news()
    {
        return financial_banner_news;
    }

    public void setFinancial_banner_news(List<NewsEntity.DataBean.FinancialBannerNewsBean> financial_banner_news)
    {
        this.financial_banner_news = financial_banner_news;
    }

    public List<NewsEntity.DataBean.FinancialFlashNewsBean> getFinancial_flash_news()
    {
        return financial_flash_news;
    }

    public void setFinancial_flash_news(List<NewsEntity.DataBean.FinancialFlashNewsBean> financial_flash_news)
    {
        this.financial_flash_news = financial_flash_news;
    }
}
