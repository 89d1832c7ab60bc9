$.ajax({
    url: '?op=chartrelate&cmd=${chartCMD}&ChartHyperlink_ID=${sourceID}&sessionID=' + chartlet.sessionID,
    type: 'POST',
    data: '${paraPath}',
    ${successFunction}
});
