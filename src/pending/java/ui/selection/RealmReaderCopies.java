package ui.selection;

/*
 * Branches of RealmReader.withRealm_2 that nothing in the program creates (kinds 2 to 8: battery
 * warnings, firmware versions, inactives, department locks and the lock counts). They are kept
 * aside here and not compiled.
 */
            case 2:
                return manager.personsWithBatteryWarningLocksSorted( realm );
            case 3:
                return DataManager.callGetRecommendedAceFirmwareVersion( manager, realm );
            case 4:
                return manager.recommendedBtFirmwareVersion( realm );
            case 5:
                return manager.inactives( realm );
            case 6:
                return manager.locksForDepartment( realm );
            case 7:
                return manager.personsWithoutLocksCount( realm );
            default:
                return manager.personsWithGateCount( realm );
