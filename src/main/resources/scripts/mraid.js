// MRAID bridge of the display SDK's HTML ads. The native side drives it through
// mraidController.triggerEvent(event, args): "ready", "stateChange" [state],
// "sizeChange" [width, height] and "exposureChange" [percent, rect].
(function (window) {
    var listeners = {};
    var state = "loading";
    var size = {width: 0, height: 0};
    var exposure = 0;
    var ready = false;

    window.mraidController = {
        triggerEvent: function (event, args) {
            if (event === "ready") {
                ready = true;
            } else if (event === "stateChange") {
                state = args[0];
            } else if (event === "sizeChange") {
                size = {width: args[0], height: args[1]};
            } else if (event === "exposureChange") {
                exposure = args[0];
            }
            (listeners[event] || []).slice().forEach(function (listener) {
                listener.apply(window, args);
            });
        }
    };

    window.mraid = {
        getVersion: function () { return window.MRAID_ENV ? window.MRAID_ENV.version : "3.0"; },
        getState: function () { return state; },
        getPlacementType: function () { return "interstitial"; },
        isViewable: function () { return exposure > 0; },
        getMaxSize: function () { return size; },
        getScreenSize: function () { return size; },
        getCurrentPosition: function () { return {x: 0, y: 0, width: size.width, height: size.height}; },
        addEventListener: function (event, listener) {
            (listeners[event] = listeners[event] || []).push(listener);
            if (event === "ready" && ready) {
                listener();
            }
        },
        removeEventListener: function (event, listener) {
            listeners[event] = (listeners[event] || []).filter(function (l) {
                return listener && l !== listener;
            });
        },
        // The SDK opens every URL the page navigates to in the browser.
        open: function (url) { window.location.href = url; },
        // The ad closes through the SDK's own close button.
        close: function () {},
        useCustomClose: function () {}
    };
})(window);
