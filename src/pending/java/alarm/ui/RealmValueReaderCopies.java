// Branches of RealmValueReader that nothing in the app creates (kinds 1-3 and the hasCamera
// fallback), kept verbatim; never built.
            case 1 -> DataManager.getPersonRecords3(realm, personIdentifier);
            case 2 -> DataManager.getDepartmentsForPerson2(realm, personIdentifier);
            case 3 -> DataManager.getOngoingVisit2(realm, personIdentifier);
            default -> DataManager.hasCamera(realm, personIdentifier);
