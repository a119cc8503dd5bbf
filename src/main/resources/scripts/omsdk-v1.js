// Stand-in for the Open Measurement service script injected into HTML ads: it keeps the session
// events the page or the native side hands to it.
(function (window) {
    var events = [];
    window.omidSession = {
        events: events,
        record: function (type, data) {
            events.push({type: type, data: data, time: Date.now()});
        }
    };
})(window);
