package se.dravavia.tesapp.tesrest.model.actiondata.gethistory;

import a5.b_2;

/**
 * Each annotation string equals its constant's name, so renaming a constant leaves its string
 * unchanged.
 */
public enum VisitStatusType {
    @b_2("Planned") Planned,
    @b_2("Started") Started,
    @b_2("Done") Done,
    @b_2("PartiallyDone") PartiallyDone,
    @b_2("Skipped") Skipped,
    @b_2("Cancelled") Cancelled;
}
