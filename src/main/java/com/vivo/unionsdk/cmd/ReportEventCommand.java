/*
 * Parameter-only command that EventReporter uses to send event reports.
 */
package com.vivo.unionsdk.cmd;

public class ReportEventCommand extends Command {
}
