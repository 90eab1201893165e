(function () {
  if (window.plus) { return; }
  function send(cls, fn, args) { if (window.android) { window.android.JsToNative(JSON.stringify({"class": cls, "function": fn, "args": args || {}})); } }
  window.plus = {
    webview: { currentWebview: function () { return { hide: function () { send("Webview", "hide"); } }; } },
    storage: { setItem: function (key, value) { send("Storage", "setItem", {key: key, value: value}); } }
  };
  document.dispatchEvent(new Event("plusready"));
})();
