// Branch of MultiToggleListener that copies Material's Chip internals and that the app never
// creates (kind 1), kept verbatim; never built.
            // Owner is a Chip; group state is updated first, then the chip's own listener, if any,
            // is told.
            case 1:
                {
                    Chip chip = (Chip) this.owner;
                    Y3.h_2.a_2<Chip> group = chip.j;
                    if (group != null) {
                        Y3.b_2 checkableGroup = ((Y3.a_2) (Object) group).a;
                        if (isChecked ? checkableGroup.a(chip) : checkableGroup.e(chip, checkableGroup.e)) {
                            checkableGroup.d();
                        }
                    }
                    CompoundButton.OnCheckedChangeListener listener = chip.i_3;
                    if (listener != null) {
                        listener.onCheckedChanged(buttonView, isChecked);
                    }
                    return;
                }
