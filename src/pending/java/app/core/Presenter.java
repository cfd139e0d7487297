package app.core;

import builder.api.ChainBuilder;

import model.ViewModel;

/**
 * Presenter that is a ChainBuilder of its own type and exposes its ViewModel.
 */
public interface Presenter extends ChainBuilder<Presenter> {
    ViewModel getViewModel();
}
