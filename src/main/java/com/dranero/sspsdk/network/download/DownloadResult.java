package com.dranero.sspsdk.network.download;

/** The outcome of an SSP file download as its listener receives it. */
public class DownloadResult {
}
