package com.jalvovex.core.ui.documents.aws;

import com.amazonaws.regions.Regions;

/**
 * Settings for Amazon Cognito and the S3 bucket. Both regions resolve to US East 1.
 */
public class Constants {

    public static final String COGNITO_POOL_ID = "YOUR_COGNITO_POOL_ID";

    //Region of Amazon Cognito identity pool
    public static final String COGNITO_POOL_REGION =
            Regions.US_EAST_1.getName();
    //Region of your amazon s3 bucket
    public static final String BUCKET_REGION =
            Regions.US_EAST_1.getName();

}
