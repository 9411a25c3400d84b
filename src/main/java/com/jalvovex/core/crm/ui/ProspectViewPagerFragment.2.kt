package com.jalvovex.core.crm.ui

/**
 * Top-level, so each flag is one process-wide value; all start true.
 */
var allowContactTab = true

var allowContactRead = true

var allowProspectContactRead = true
