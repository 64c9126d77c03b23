/*
 * Plain holder for a download's URL, target directory and file name, all null until set and all
 * read by DownloadClient.
 */
package com.sytero.library.base.entity;

/** 下载任务：地址、保存目录和文件名 */
public class DownloadTask {
    private String url;
    private String outputDir;
    private String fileName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOutputDir() {
        return outputDir;
    }

    public void setOutputDir(String outputDir) {
        this.outputDir = outputDir;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
