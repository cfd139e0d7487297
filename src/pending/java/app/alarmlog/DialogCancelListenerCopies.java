// Branch of DialogCancelListener that nothing in the app creates (kind 1, the lock list's
// progress dialog), kept verbatim; never built.
            case 1:
                ((GarleLorFragment) target).viewPresenter.onProgressCancelled();
            break;
