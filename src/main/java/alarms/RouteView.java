/*
 * Route screen contract showing KeyLockChain stops, with calls to select one stop by an int, clear
 * the route or show it as empty.
 */
package alarms;

import java.util.List;

import keys.KeyLockChain;

public interface RouteView extends BaseView {
    void showRoute();
    void hideRoute();
    void onRouteStart();
    void showRouteStops(List<KeyLockChain> routeStops);
    void clearRoute();
    void selectStop(int year);
    void showRouteEmpty();
}
