package se.dravavia.tesapp.domain;

/**
 * TES features enabled for the user, by the names the login response lists in its features.
 * FeatureSettings skips names that are not declared here.
 */
public enum TesFeature {
    NotesModule,
    BatonModule,
    AutoPunchClock,
    VisitApproval,
    AppVisitEditing
}
